/*
 * Serializable holder mapping String keys to lists of ReconditionListItem; the records map starts
 * as an empty HashMap rather than null.
 */
package cn.com.velnolor.module.task.bean;

import cn.com.velnolor.module.equipment.bean.ReconditionListItem;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeskReconditionListData implements Serializable {
    private Map<String, List<ReconditionListItem>> records = new HashMap<>();
}

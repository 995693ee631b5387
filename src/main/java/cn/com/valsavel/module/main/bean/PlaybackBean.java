package cn.com.valsavel.module.main.bean;

import java.io.Serializable;

/**
 * One playback video of a lesson. Serializable because LessionBean, which holds a list of them,
 * is.
 */
public class PlaybackBean implements Serializable {
}

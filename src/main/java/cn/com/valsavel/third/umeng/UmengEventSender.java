/*
 * Turns analytics events into log lines tagged Umeng. A bare ID is logged as it is. A UmBaseEvent
 * is flattened by reflection into a map from field name to value, then logged with its ID.
 */
package cn.com.valsavel.third.umeng;

import cn.com.valsavel.third.umeng.event.UmBaseEvent;
import cn.com.valsavel.utils.TextUtils;

import com.pelnevo.common.utils.Logger;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 *  友盟事件发送类
 */
public class UmengEventSender {

    /**
     * 统一事件发送入口
     */
    public static void sendEvent(final String eventID ) {
            // Also the fallback for an event that yields no parameters.
            Logger.printI("Umeng", "EventID: " + eventID);
    }


    public static void sendEvent(UmBaseEvent event) {
        HashMap<String, Object> params = new HashMap<>();

        // A null event throws here, outside the try.
        String eventID = event.getEventId();
        try {
            Class<? extends UmBaseEvent> clazz = event.getClass();
            // Only fields declared on the event's own class, static ones included; fields
            // inherited from a parent class are skipped.
            Field[] fields = clazz.getDeclaredFields();
            if (fields != null) {
                for (Field field : fields) {
                    field.setAccessible(true);
                    // Null fields are left out; e.g. fields a="x" and b=null give {a=x}.
                    if (field.get(event) != null) {
                        params.put(field.getName(), field.get(event));
                    }
                }
            }
        } catch (Exception e) {
            // Fields read before a failure stay in the map and are still logged.
            e.printStackTrace();
        }

        // When TextUtils.isEmpty reports the ID empty, nothing is logged, whatever the parameters.
        if (!TextUtils.isEmpty(eventID) && !params.isEmpty()) {
            Logger.printI("Umeng", "EventID: " + eventID + ", params:" + params);
        } else if(!TextUtils.isEmpty(eventID)){
            // send event without params
            sendEvent(eventID);
        }
    }
}

/*
 * Holds one inspection work order as read-only fields. There are no setters or constructor
 * arguments, so values can only arrive through reflection, and every unset field stays null. The
 * class and its nested template are both Serializable, so the whole order can go through Java
 * serialisation in one piece.
 */
package cn.com.velnolor.module.task.bean;

import java.io.Serializable;

/**
 * One inspection work order (property/inspection-instance/list records[]).
 */
public class InspectBean implements Serializable {

    private String id;
    /**
     * Stays null unless it is filled, so check it before calling getName or getRouterNames.
     */
    private InspectionTemplate inspectionTemplate;
    /**
     * A separate value from the template's routerNames, and nothing in this class keeps the two in
     * step.
     */
    private String routerNames;
    private String cycleType;
    private String plant;
    private String formNo;
    private String type;
    private String needStop;
    /**
     * Times and flags such as needStop and status are kept as raw text, so callers parse or
     * compare the strings themselves.
     */
    private String realEndAt;
    private String startAt;
    private String chargeUser;
    private String status;

    public String getId() {
        return id;
    }

    public InspectionTemplate getInspectionTemplate() {
        return inspectionTemplate;
    }

    public String getRouterNames() {
        return routerNames;
    }

    public String getCycleType() {
        return cycleType;
    }

    public String getPlant() {
        return plant;
    }

    public String getFormNo() {
        return formNo;
    }

    public String getType() {
        return type;
    }

    public String getNeedStop() {
        return needStop;
    }

    public String getRealEndAt() {
        return realEndAt;
    }

    public String getStartAt() {
        return startAt;
    }

    public String getChargeUser() {
        return chargeUser;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The template the order was made from.
     */
    public static class InspectionTemplate implements Serializable {

        private String name;
        private String routerNames;

        public String getName() {
            return name;
        }

        public String getRouterNames() {
            return routerNames;
        }
    }
}

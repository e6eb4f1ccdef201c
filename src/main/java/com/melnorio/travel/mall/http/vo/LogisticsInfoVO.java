/*
 * Holds tracking data for one shipment: the carrier, the tracking number and a list of trace
 * entries, each with a time, a station text and a remark, all as strings. The list stays in
 * whatever order it is set, and nothing here sorts it or parses the times.
 */
package com.melnorio.travel.mall.http.vo;

import java.util.List;

/**
 * 物流详情
 */
public class LogisticsInfoVO {
    /**
     * 物流公司*/
    private String express;
    /**
     * 物流单号*/
    private String sn;
    /**
     * 物流轨迹*/
    private List<TracesEntitiesBean> tracesEntities;

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public List<TracesEntitiesBean> getTracesEntities() {
        return tracesEntities;
    }

    public void setTracesEntities(List<TracesEntitiesBean> tracesEntities) {
        this.tracesEntities = tracesEntities;
    }

    /**
     * Times stay as raw strings, so callers must parse them before comparing or ordering two
     * entries.
     */
    public static class TracesEntitiesBean {
        /**
         * 时间*/
        private String acceptTime;
        /**
         * 描述*/
        private String acceptStation;
        /**
         * 备注*/
        private String remark;

        public String getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }

        public String getAcceptStation() {
            return acceptStation;
        }

        public void setAcceptStation(String acceptStation) {
            this.acceptStation = acceptStation;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}

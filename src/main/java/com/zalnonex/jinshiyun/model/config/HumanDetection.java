/*
 * Serializable human detection settings mapped from the device JSON shown below. Each PedRuleBean
 * is one rule with an enable flag, a rule type, a track flag, a tripwire line given by start and
 * stop points with an alarm direction, and a polygon region given by a point list with its count.
 * Coordinates are ints taken as the device sends them, for example StartX 4664 and StartY 5159 in
 * the sample.
 */
package com.zalnonex.jinshiyun.model.config;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class HumanDetection implements Serializable {

//    {"Detect.HumanDetection.[0]":
//        {"Enable":false,"PedRule":
//        [
//        {"Enable":false,"RuleLine":{"AlarmDirect":0,"Pts":{"StartX":4664,"StartY":5159,"StopX":4312,"StopY":6484}},"RuleRegion":{"AlarmDirect":0,"Pts":[
//        {"X":6190,"Y":2775},{"X":6361,"Y":5216},{"X":8107,"Y":5341},{"X":7915,"Y":3005}
//        ],"PtsNum":4},"RuleType":0,"ShowTrack":false}
//		],
//		"Name":"Detect.HumanDetection","PedFdrAlg":255,"PushInterval":1,"Ret":100,"Sensitivity":0,"SessionID":"0x000001B8","ShowRule":false,"ShowTrack":false}
//		}


    public String Name;
    public int Ret;
    public String SessionID;
    public boolean Enable;
    public int ObjectType;
    public int PedFdrAlg;
    /**
     * In the sample every rule sits inside the object under the "Detect.HumanDetection.[0]" key,
     * together with the enable, sensitivity and show flags.
     */
    public List<PedRuleBean> PedRule;
    public int PushInterval;
    public int Sensitivity; // 0: Low 1: Middle 2: High
    public boolean ShowRule;
    public boolean ShowTrack;
    /**
     * The key contains dots and brackets, so it is bound to this field by name through the
     * fastjson annotation.
     */
    @JSONField(name = "Detect.HumanDetection.[0]")
    public PedRuleBean detect;
    public static class PedRuleBean implements Serializable {
        public boolean Enable;
        public int RuleType;
        public boolean ShowTrack;
        /**
         * A single segment from (StartX, StartY) to (StopX, StopY) plus its AlarmDirect value.
         */
        public RuleLineBean RuleLine;
        public RuleRegionBean RuleRegion;

        public static class RuleLineBean implements Serializable {
//            {"AlarmDirect":0,"Pts":{"StartX":4664,"StartY":5159,"StopX":4312,"StopY":6484}}
            public int AlarmDirect;
            public PtsBean Pts;

            public static class PtsBean implements Serializable {
                public int StartX;
                public int StartY;
                public int StopX;
                public int StopY;
            }
        }
        public static class RuleRegionBean implements Serializable {
//            {"AlarmDirect":0,"Pts":[
//            {"X":6190,"Y":2775},{"X":6361,"Y":5216},{"X":8107,"Y":5341},{"X":7915,"Y":3005}
//        ],"PtsNum":4}
            public int AlarmDirect;
            /**
             * The polygon corners in order; in the sample PtsNum is 4 and the list holds four X/Y
             * pairs.
             */
            public List<PtsBeanX> Pts;
            public int PtsNum;

            public static class PtsBeanX  implements Serializable  {
                public int X;
                public int Y;
            }
        }
    }
}

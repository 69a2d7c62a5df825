/*
 * Serializable reply for the alarm voice tip query: a result code, session and name, plus the list
 * of available voice tips, each with a numeric enum and its display text.
 */
package com.zalnonex.jinshiyun.model.config;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class AlarmVoiceConfig implements Serializable {

 /**
 * Ret : 100
 * SessionID : 0x00000003
 * Name : Alarm.VoiceTipText
 * Ability.VoiceTipType : {"VoiceTip":[{"VoiceEnum":3,"VoiceText":"发现潜在危险人物！"},{"VoiceEnum":5,"VoiceText":"发现可疑车辆！"},{"VoiceEnum":7,"VoiceText":"防区被入侵！"},{"VoiceEnum":9,"VoiceText":"请停止您的可疑动作，已启动录像！"},{"VoiceEnum":1,"VoiceText":"您已进入监控范围，请注意！"}]}
 */
 public int Ret;
 public String SessionID;
 public String Name;
 /**
  * The JSON key contains a dot, which cannot be a Java identifier, so fastjson maps it onto
  * TipType through this annotation.
  */
 @JSONField(name = "Ability.VoiceTipType")
 public Ability TipType;


 public static class VoiceTipBean  implements Serializable {
  /**
   * VoiceEnum : 3
   * VoiceText : 发现潜在危险人物！
   */
  public boolean isSelect;
  public int VoiceEnum;
  public String VoiceText;
 }

 public static class Ability implements Serializable {
  public List<VoiceTipBean> VoiceTip;
 }
}

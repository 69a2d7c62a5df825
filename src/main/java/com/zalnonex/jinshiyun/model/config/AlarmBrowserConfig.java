package com.zalnonex.jinshiyun.model.config;

import java.io.Serializable;

public class AlarmBrowserConfig implements Serializable {

//    {"BrowserLanguage":{"BrowserLanguageType":0},"Name":"BrowserLanguage","SessionID":"0x0000000001"}
//（0， 中文 1， 英文 2， 波兰文 3， 俄文 4， 意大利文 5， 法文 6， 德文 7， 西班牙文 8， 保加利亚 9， 罗马尼亚 10，匈牙利 11， 捷克 12， 土耳其 13， 荷兰 14， 日文 15， 葡文 16， 韩文）

    public String Name = "BrowserLanguage";
    /**
     * Sent as a fixed value; Name and SessionID are serialized next to BrowserLanguage, matching
     * the sample above.
     */
    public String SessionID = "0x0000000001";
    public BrowserLanguageBean BrowserLanguage;

    /**
     * type uses the language code table in the comment above, for example 1 is English.
     */
    public AlarmBrowserConfig(int type){
        BrowserLanguage = new BrowserLanguageBean(type);
    }
    public static class BrowserLanguageBean implements Serializable{
        // 浏览器语言(0， 中文 1， 英文 2， 波兰文 3， 俄文 4， 意大利文 5， 法文 6， 德文 7， 西班牙文 8， 保加利亚 9， 罗马尼亚 10， 匈牙利 11， 捷克 12，土耳其 13， 荷兰 14， 日文 15， 葡文 16， 韩文）
        public int BrowserLanguageType;

        public BrowserLanguageBean(int type){
            this.BrowserLanguageType = type;
        }
    }
}

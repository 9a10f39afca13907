/*
 * Holds one emoji: its drawable resource id, the code typed in text, the resource name and an
 * optional display text; a new instance has id 0 and a null code, which EmojiAdapter draws as a
 * blank cell.
 */
package com.selvonix.weiliao.emoji.picker;

/**
 * 自己定义的emoji的类
 *
 */
public class EmojiItem {
    private int resId;// 资源id
    private String code;//表情显示的代码
    private String resName;//资源的名字（在mipmap文件夹里）
    private String text;//表情代表的文字

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

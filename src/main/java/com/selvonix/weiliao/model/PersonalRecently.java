/*
 * Holds one recent topic entry as four strings (time, content, id and image), with plain get and
 * set accessors and no checks.
 */
package com.selvonix.weiliao.model;

public class PersonalRecently {

    private String time;
    private String topic_content;
    private String topic_id;
    /**
     * topic_image is a single string, so at most one image is held per entry.
     */
    private String topic_image;

    public String getTime() {
        return time;
    }

    public String getTopic_content() {
        return topic_content;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getTopic_image() {
        return topic_image;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTopic_content(String topic_content) {
        this.topic_content = topic_content;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setTopic_image(String topic_image) {
        this.topic_image = topic_image;
    }
}

/*
 * Holds one comment on a post: the commenter's id and nickname, nested details of the commenter
 * and of the user being replied to, images, ids, text, time, address, counts, type and remark. The
 * two nested types, TopicUser and TopicRecommentUser, carry the same seven fields but share no
 * code. Counts are strings. The image list is kept as the reference passed to its setter.
 */
package com.selvonix.weiliao.model;

import java.util.List;

public class TopicCommentList {
    private String user_id;//评论者的用户id
    /**
     * The commenter's nickname is stored here and again inside user; the two are set separately
     * and may differ.
     */
    private String nick_name;

    private TopicUser user;//	评论者的用户详情
    /**
     * This has the same seven fields as user but is a separate type, one for each side of the
     * reply.
     */
    private TopicRecommentUser recomment_user;//	被评论者的用户信息
    /**
     * The setter keeps the caller's list, not a copy, so later changes to that list show through
     * getImage.
     */
    private List<String> image;//	图片链接数组
    private String comment_id;//id
    private String pid;//	  帖子id
    private String content;//内容
    private String create_time;//	 发布时间
    private String publish_address;//	  发布地址
    /**
     * Counts are text. For example, "12" must be parsed before it can become 13 after another
     * like.
     */
    private String good_count;//	评论赞的总数
    private String comment_type;
    private String remark;
    /**
     * Like good_count, this count is a string with no parse or range check.
     */
    private String comment_count;

    public String getComment_count() {
        return comment_count;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getComment_type() {
        return comment_type;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getGood_count() {
        return good_count;
    }

    public List<String> getImage() {
        return image;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPid() {
        return pid;
    }

    public String getPublish_address() {
        return publish_address;
    }

    public TopicRecommentUser getRecomment_user() {
        return recomment_user;
    }

    public String getRemark() {
        return remark;
    }

    public TopicUser getUser() {
        return user;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setComment_type(String comment_type) {
        this.comment_type = comment_type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setGood_count(String good_count) {
        this.good_count = good_count;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPublish_address(String publish_address) {
        this.publish_address = publish_address;
    }

    public void setRecomment_user(TopicRecommentUser recomment_user) {
        this.recomment_user = recomment_user;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUser(TopicUser user) {
        this.user = user;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}

// Stand-in for ShareSDK (cn.sharesdk.framework.Platform), which is not served on Maven Central.
// No third-party service is contacted: share() keeps the shared content as the platform's last
// share and hands it to the listener's onComplete, so the app's own result path runs.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public abstract class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    /** Action code given to the listener for a share. */
    public static final int ACTION_SHARE = 9;

    private final Context context;
    private PlatformActionListener listener;
    private ShareParams lastShare;

    protected Platform(Context context) {
        this.context = context;
    }

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        lastShare = params;
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, params.toMap());
        }
    }

    /** The content of the last share, null before any. */
    public ShareParams getLastShare() {
        return lastShare;
    }

    @Override
    public String toString() {
        return getName();
    }

    /** Content of one share. A field never set reads as null. */
    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<String, Object>();

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public String getTitle() {
            return (String) values.get("title");
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public String getTitleUrl() {
            return (String) values.get("titleUrl");
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public String getText() {
            return (String) values.get("text");
        }

        public void setImagePath(String imagePath) {
            values.put("imagePath", imagePath);
        }

        public String getImagePath() {
            return (String) values.get("imagePath");
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public String getImageUrl() {
            return (String) values.get("imageUrl");
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public String getUrl() {
            return (String) values.get("url");
        }

        public void setComment(String comment) {
            values.put("comment", comment);
        }

        public String getComment() {
            return (String) values.get("comment");
        }

        public void setSite(String site) {
            values.put("site", site);
        }

        public String getSite() {
            return (String) values.get("site");
        }

        public void setSiteUrl(String siteUrl) {
            values.put("siteUrl", siteUrl);
        }

        public void setAddress(String address) {
            values.put("address", address);
        }

        HashMap<String, Object> toMap() {
            return new HashMap<String, Object>(values);
        }
    }
}

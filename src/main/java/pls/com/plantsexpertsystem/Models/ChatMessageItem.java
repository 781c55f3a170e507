/*
 * Holds the five string fields of one chat message. They are filled either through the full
 * constructor or by the database through the empty one, and the class offers no setters.
 */
package pls.com.plantsexpertsystem.Models;

/**
 * One chat message as stored under the chat_messages node. A text message leaves photoUrl null,
 * a photo message leaves message null. The empty constructor lets the database build it back.
 */
public class ChatMessageItem {
    private String userName;
    private String photoUrl;
    private String message;
    private String profileImage;
    private String timeStamp;

    public ChatMessageItem() {
    }

    /**
     * photoUrl comes before message, so swapping those two arguments turns a text message into a
     * photo one.
     */
    public ChatMessageItem(String userName, String photoUrl, String message, String profileImage, String timeStamp) {
        this.userName = userName;
        this.photoUrl = photoUrl;
        this.message = message;
        this.profileImage = profileImage;
        this.timeStamp = timeStamp;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}

/*
 * Two callbacks, one per tap target, each receiving the message's position in the list.
 */
package pls.com.plantsexpertsystem.Utilities;

/**
 * Taps on a chat message's sender picture or photo, by the message's position in the list.
 */
public interface ItemClickCallback {
    void onIconClick(int position);

    void onImageClick(int position);
}

package com.selvonix.weiliao.listener;

/**
 * Told by a game board when its value changes (a new score or level).
 */
public interface BoardListener {
    void onBoardUpdate(int value);
}

package com.zennenix.livevideocall.utils;

/**
 * Keys of the "permissionStatus" preferences and of the extras passed between the call screens.
 */
public class PrefKeys {
    public static final String GENDER = "gender";
    public static final String TIMESTAMP = "timestamp";
    public static final String RESULT_MESSAGE = "resultMessage";
    /**
     * Also the key of the room id in the chat server's events, which MainActivity reads directly.
     */
    public static final String ROOM_ID = "roomId";
    public static final String CALL_INFO = "callInfo";
}

package com.obvitro.blue;

public final class BuildConfig {

    public static final String[] HUBS_NEW_CONTENT_COLLECTION_TYPE = new String[] {"episode-auth", "episode-noauth", "video"};

    public static final String[] HUBS_EPISODE_CONTENT_COLLECTION_PATTERN = new String[] {};

    public static final String[] HUBS_EPISODE_CONTENT_COLLECTION_TYPE = new String[] {"episode-auth", "episode-noauth"};

    public static final String[] LOBBY_NEW_CONTENT_COLLECTION_PATTERN = new String[] {};

    public static final String[] LOBBY_NEW_CONTENT_COLLECTION_TYPE = new String[] {"episode-auth", "episode-noauth", "video"};

    public static final String[] LOBBY_EPISODE_CONTENT_COLLECTION_PATTERN = new String[] {};

    public static final String[] LOBBY_EPISODE_CONTENT_COLLECTION_TYPE = new String[] {"episode-auth", "episode-noauth"};

    public static final String[] RELATED_TRAY_CONTENT_COLLECTION_TYPE = new String[] {"episode-auth", "episode-noauth", "video"};

}

/*
 * Holds VAST ad-markup element names, attribute names and tracking-event names as string
 * constants. As interface fields they are implicitly public, static and final. Because the
 * interface itself is package-private, only code in this package can reach them.
 */
package com.dallerio.universal;

interface VastConstants {
    /**
     * Tag for logging.
     */
    String TAG = "UniversalVast";
    String VAST = "VAST";
    /**
     * Same value as VAST_VERSION, so either constant names the same version attribute.
     */
    String VERSION = "version";
    String AD = "Ad";
    String INLINE = "InLine";
    String AD_SYSTEM = "AdSystem";
    String AD_TITLE = "AdTitle";
    String DESCRIPTION = "Description";
    String SURVEY = "Survey";
    String ERROR = "Error";
    String IMPRESSION = "Impression";
    String CREATIVES = "Creatives";
    String CREATIVE = "Creative";
    String LINEAR = "Linear";
    String DURATION = "Duration";
    String AD_PARAMETERS = "AdParameters";
    String TRACKING_EVENTS = "TrackingEvents";
    String TRACKING = "Tracking";
    String VIDEO_CLICKS = "VideoClicks";
    String CLICK_THROUGH = "ClickThrough";
    String CLICK_TRACKING = "ClickTracking";
    String CUSTOM_CLICK = "CustomClick";
    String MEDIA_FILES = "MediaFiles";
    String MEDIA_FILE = "MediaFile";
    String SEQUENCE = "sequence";
    String Y_POSITION = "yPosition";
    String X_POSITION = "xPosition";
    String OFFSET = "offset";
    String CREATIVE_TYPE = "creativeType";
    String ID = "id";
    String EVENT = "event";
    String WIDTH = "width";
    String HEIGHT = "height";
    String EXTENSIONS = "Extensions";
    /**
     * CDATA is the XML character-data marker rather than a VAST element name.
     */
    String CDATA = "CDATA";
    String AD_ID ="AdID";
    /**
     * Unlike most attribute names here, this one is all lowercase; a case-sensitive match must use
     * it exactly as written.
     */
    String SKIP_OFF_SET = "skipoffset";
    String MEDIA_FILE_TYPE = "type";
    String MEDIA_FILE_SCALABLE = "scalable";
    String MEDIA_FILE_MAINTAIN_ASPECT_RATIO = "maintainAspectRatio";
    String MEDIA_FILE_MIN_BITRATE = "minBitrate";
    String MEDIA_FILE_MAX_BITRATE = "maxBitrate";
    String MEDIA_FILE_BIT_RATE = "bitrate";
    /**
     * API_FRAMEWORK and MEDIA_FILE_API_FRAMEWORK hold the same value, so a lookup through either
     * one reads the same attribute.
     */
    String API_FRAMEWORK = "apiFramework";
    String MEDIA_FILE_API_FRAMEWORK = "apiFramework";
    String MEDIA_FILE_DELIVERY = "delivery";
    String MEDIA_FILE_CODEC = "codec";
    String PRICING = "Pricing";
    String PRICING_MODEL = "model";
    String PRICING_CURRENCY = "currency";
    String ADVERTISER = "Advertiser";
    String ICONS = "Icons";
    String ICON = "Icon";
    String PROGRAM = "program";
    String ICON_CLICKS = "IconClicks";
    String ICON_CLICK_TRACKING = "IconClickTracking";
    String ICON_CLICK_THROUGH = "IconClickThrough";
    String ICON_VIEW_TRACKING = "IconViewTracking";
    String STATIC_RESOURCE = "StaticResource";
    String VAST_VERSION = "version";

    // events
    String EVENT_START = "start";
    /**
     * Together with start and complete, the quartile and midpoint names mark playback at 0, 25,
     * 50, 75 and 100 percent of a linear creative's duration.
     */
    String EVENT_FIRST_QUARTILE = "firstQuartile";
    String EVENT_MID_POINT = "midpoint";
    String EVENT_THIRD_QUARTILE = "thirdQuartile";
    String EVENT_COMPLETE = "complete";

    /**
     * These events follow player state and user actions rather than fixed points in playback.
     */
    String EVENT_PAUSE = "pause";
    String EVENT_CREATIVE_VIEW = "creativeView";
    String EVENT_RESUME = "resume";
    String EVENT_REWIND = "rewind";
    String EVENT_SKIP = "skip";
    String EVENT_MUTE = "mute";
    String EVENT_UNMUTE = "unmute";
    String EVENT_EXPAND = "expand";
    String EVENT_COLLAPSE = "collapse";
    String EVENT_FULL_SCREEN = "fullscreen";
    String EVENT_ACCEPT_INVITATION = "acceptInvitaion";
    String EVENT_CLOSE = "close";
}

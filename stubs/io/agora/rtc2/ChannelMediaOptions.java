/*
 * Stand-in for the Agora voice SDK's channel options.
 */
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Integer channelProfile;
    public Integer clientRoleType;
}

package org.webrtc;

import android.databinding.DataBinderMapper;

/**
 * Stand-in for the mapper of the WebRTC library module (not served, no video engine runs here):
 * it binds no layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}

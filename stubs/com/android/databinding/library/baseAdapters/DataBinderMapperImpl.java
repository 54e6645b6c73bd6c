package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;

/**
 * Stand-in for the data binding adapters library's mapper (not served): it binds no layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}

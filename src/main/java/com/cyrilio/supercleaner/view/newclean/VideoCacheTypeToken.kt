/*
 * Gson type token that keeps the generic List<VideoCacheInfo> type for deserialization.
 */
package com.cyrilio.supercleaner.view.newclean

import com.google.gson.reflect.TypeToken
import com.cyrilio.supercleaner.entity.VideoCacheInfo

class VideoCacheTypeToken internal constructor() : TypeToken<List<VideoCacheInfo>>()

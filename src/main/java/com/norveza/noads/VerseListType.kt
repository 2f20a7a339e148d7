/*
 * A Gson TypeToken that captures the generic List<Verse> type, so deserialization keeps the
 * element type despite erasure.
 */
package com.norveza.noads

import com.google.gson.reflect.TypeToken

internal class VerseListType : TypeToken<List<Verse>>()

package com.base.queue;

import com.app.model.AdResultInfo;

/**
 * Result message of an ad request, handed to {@link callback.StateListener}.
 */
public class QueueMessage extends AdResultInfo {
}

package com.ads.info;

import com.base.queue.QueueMessage;

/**
 * Ad result info (requestId / codeId / ecpm / channel) of an ad session.
 */
public class AdInfo extends QueueMessage {
}

package com.app.reward.item;

import java.io.Serializable;

/**
 * One reward of the server's reward preview ({@code RewardPreview}); the code reads none of its fields.
 */
public class RewardItem implements Serializable {
}

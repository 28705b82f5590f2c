/*
 * Stand-in for the LikeButton library (not served): a heart toggle that a tap flips, calling
 * OnLikeListener at once and OnAnimationEndListener after the short like animation.
 */
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}

/* The option blocks of this step are shown and hidden by the page itself: nothing more is needed here. */

/*
 * Abstract callback whose single call method takes no arguments and returns nothing.
 */
package com.solviza.stream.music.ui.player;

public abstract class Callable {
    public abstract void call();
}

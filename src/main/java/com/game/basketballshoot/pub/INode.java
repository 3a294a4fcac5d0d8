package com.game.basketballshoot.pub;

/**
 * Marker interface with no members.
 */
public abstract interface INode {

}

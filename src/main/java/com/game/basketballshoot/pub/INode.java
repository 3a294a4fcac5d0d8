/*
 * Marker interface with no members.
 */
package com.game.basketballshoot.pub;

public interface INode {

}

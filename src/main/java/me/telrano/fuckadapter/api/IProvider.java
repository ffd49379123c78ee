/*
 * Combines holder lookup and holder creation, the two services UltraAdapter asks of each provider.
 */
package me.telrano.fuckadapter.api;

public interface IProvider extends ICreator, IMapping {

}

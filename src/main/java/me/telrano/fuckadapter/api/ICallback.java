package me.telrano.fuckadapter.api;

/**
 * a interface to override, action callback
 */
public interface ICallback {

}

package com.dorrito.common.base.mvp;

/**
 * Marker for the model side of a screen's contract.
 */
public interface IBaseModel {
}

/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapStatusUpdate (served by no registry; a
 * map renderer is not rebuilt here).
 */
package com.baidu.mapapi.map;

/**
 * A change of the map's status, made by {@link MapStatusUpdateFactory}.
 */
public class MapStatusUpdate {
}

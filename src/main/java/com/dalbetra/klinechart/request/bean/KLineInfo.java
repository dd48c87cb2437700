/*
 * Only six private fields and no methods: T is a long, and the other five are doubles.
 */
package com.dalbetra.klinechart.request.bean;

/**
 * k线数据：一根 k 线（时间、开、收、高、低、量）
 */

public class KLineInfo {

    private long T;
    private double o;
    private double c;
    private double h;
    private double l;
    private double v;
}

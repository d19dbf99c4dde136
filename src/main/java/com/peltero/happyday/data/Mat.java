/*
 * Holds an attachment path; type defaults to "1" because the constructor sets only path.
 */
package com.peltero.happyday.data;

public class Mat {
    public Mat(String path) {
        this.path = path;
    }

    public String type="1";
    public String path;
}

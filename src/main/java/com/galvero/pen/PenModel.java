/*
 * Model entry: a name prefix plus UUID lists, with write and notify paired by index.
 */
package com.galvero.pen;

import java.util.List;

class PenModel {

    public String modelName;
    public List<String> serviceUuids;
    public List<String> writeUuids;
    public List<String> notifyUuids;

}

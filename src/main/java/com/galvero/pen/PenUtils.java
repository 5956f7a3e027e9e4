/*
 * Static helpers and package-wide state for the pen code. They cover hex formatting, an
 * app-private storage tree with one MD5-named subdirectory per device, the current paper-size list
 * (also pushed to AFRawDevice as JSON), GATT property bit tests, and the table of pen models keyed
 * by name prefix. initBaseDirectory must run before setUserDirectory; until then setUserDirectory
 * leaves userDirectory unchanged.
 */
package com.galvero.pen;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PenUtils {
    private static final char[] hexDigits = "0123456789ABCDEF".toCharArray();
    public static String baseDirectory;
    public static String userDirectory;
    public static List<PaperSize> paperSizes;

    public static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];

        for (int i = 0; i < bytes.length; ++i) {
            // Each byte becomes two uppercase digits, high nibble first: {0x0A, (byte)0xFF} gives
            // "0AFF", and an empty array gives an empty string.
            int v = bytes[i] & 255;
            chars[i * 2 + 0] = hexDigits[v >>> 4];
            chars[i * 2 + 1] = hexDigits[v & 15];
        }

        return new String(chars);
    }

    public static List<PaperSize> getPaperSizes() {
        return paperSizes;
    }

    public static void initBaseDirectory(Context context) {
        // Creates the sdkvar folder under the app's private files directory if it is absent.
        File dir = new File(context.getFilesDir().getAbsolutePath(), "sdkvar");
        if (dir.exists() == false) {
            dir.mkdir();
        }
        baseDirectory = dir.getAbsolutePath();
    }

    public static void setUserDirectory(String id) {
        if (baseDirectory == null) {
            return;
        }

        String dirname = id;
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.update(id.getBytes());
            // Signum 1 keeps the digest positive; toString(16) drops leading zeros, so a name can
            // be shorter than 32 digits.
            dirname = new BigInteger(1, m.digest()).toString(16);
        } catch (Exception e) {
            // Do nothing
        }

        // If MD5 cannot be obtained, the raw id is used as the folder name.
        File dir = new File(baseDirectory, dirname);
        if (dir.exists() == false) {
            dir.mkdir();
        }

        userDirectory = dir.getAbsolutePath();
    }

    public static void savePaperSizes(List<PaperSize> sizes) {
        // A null list is ignored, leaving the previous paperSizes in place.
        if (sizes != null) {
            paperSizes = new ArrayList<PaperSize>();
            for (int i = 0; i < sizes.size(); i++) {
                PaperSize size = (PaperSize) PaperSizeCopier.copy(sizes.get(i));
                paperSizes.add(size);
            }

            JSONArray rootArr = new JSONArray();

            for (int i = 0; i < paperSizes.size(); i++) {
                PaperSize size = paperSizes.get(i);
                JSONObject obj = new JSONObject();
                // A JSONException only prints its trace, and the possibly partial object is still
                // appended.
                try {
                    obj.put("pageFrom", size.pageFrom);
                    obj.put("pageTo", size.pageTo);
                    obj.put("width", size.width);
                    obj.put("height", size.height);
                    obj.put("bookNum", size.bookNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                rootArr.put(obj);
            }

            // The whole list goes out as one JSON array string of objects with the five keys
            // above.
            AFRawDevice.setvar(1, rootArr.toString());
        }
    }

    public static boolean isNotifiable(BluetoothGattCharacteristic characteristic) {
        // 0x10 is PROPERTY_NOTIFY.
        return (characteristic.getProperties() & 0x10) != 0;
    }

    /**
     * Each key equals its model's modelName; onDeviceFound matches it as a name prefix, and
     * onServicesDiscovered looks it up via connectedDevice.prefix.
     */
    public static HashMap<String, PenModel> buildPenModels() {
        HashMap<String, PenModel> models = new HashMap<String, PenModel>();
        PenModel modelHw = new PenModel();
        modelHw.modelName = PenConstants.prefixHw;
        modelHw.serviceUuids = new HwServiceUuids();
        modelHw.writeUuids = new HwWriteUuids();
        modelHw.notifyUuids = new HwNotifyUuids();

        PenModel modelWs = new PenModel();
        modelWs.modelName = PenConstants.prefixWs;
        modelWs.serviceUuids = new WsServiceUuids();
        modelWs.writeUuids = new WsWriteUuids();
        modelWs.notifyUuids = new WsNotifyUuids();

        PenModel bbbWs = new PenModel();
        bbbWs.modelName = PenConstants.prefixBbb;
        bbbWs.serviceUuids = new BbbServiceUuids();
        bbbWs.writeUuids = new BbbWriteUuids();
        bbbWs.notifyUuids = new BbbNotifyUuids();

        models.put(PenConstants.prefixHw, modelHw);
        models.put(PenConstants.prefixWs, modelWs);
        models.put(PenConstants.prefixBbb, bbbWs);

        return models;
    }

    /**
     * 0x4 is PROPERTY_WRITE_NO_RESPONSE.
     */
    public static boolean isWritableNoResponse(BluetoothGattCharacteristic characteristic) {
        // In onServicesDiscovered, this bit wins over PROPERTY_WRITE when flags is chosen.
        return (characteristic.getProperties() & 0x4) != 0;
    }

    /**
     * 0x8 is PROPERTY_WRITE.
     */
    public static boolean isWritable(BluetoothGattCharacteristic characteristic) {
        return (characteristic.getProperties() & 0x8) != 0;
    }
}

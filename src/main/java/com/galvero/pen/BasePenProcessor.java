/*
 * Abstract base for pen processors, holding a memory offset, a listener map and a command queue,
 * with abstract hooks for packets and incoming bytes.
 */
package com.galvero.pen;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Queue;

abstract class BasePenProcessor  {
     protected long offset;
     public  LinkedHashMap<Integer, Object> listeners = new LinkedHashMap<Integer,Object>();
     public Queue<Integer> commandQueue = new LinkedList<Integer>();
     public abstract void handlePacket(PacketBuffer data) ;
     public abstract void onBytes(byte[] data, int length);
 }

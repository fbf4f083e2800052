/*
 * Holds the state of one split red packet: type codes, an end time, overdue, received and
 * receive-status values, and the amount. Every value except amount is an int and reads 0 until it
 * is set.
 */
package com.ellevo.julyonline.api.retrofit.bean;

public class PacketSplit {

    private int receive_type;
    private int red_packet_type;
    private int end_time;
    private int is_overdue;

    public int getIs_receive() {
        return is_receive;
    }

    public void setIs_receive(int is_receive) {
        this.is_receive = is_receive;
    }

    /**
     * Declared after its accessors. Java resolves field references anywhere in the class, so this
     * position has no effect.
     */
    private int is_receive;
    /**
     * amount is a string, so callers parse it before comparing or summing.
     */
    private String amount;
    private int receive_status;

    public int getReceive_type() {
        return receive_type;
    }

    public void setReceive_type(int receive_type) {
        this.receive_type = receive_type;
    }

    public int getRed_packet_type() {
        return red_packet_type;
    }

    public void setRed_packet_type(int red_packet_type) {
        this.red_packet_type = red_packet_type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getReceive_status() {
        return receive_status;
    }

    public void setReceive_status(int receive_status) {
        this.receive_status = receive_status;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public int getIs_overdue() {
        return is_overdue;
    }

    public void setIs_overdue(int is_overdue) {
        this.is_overdue = is_overdue;
    }
}

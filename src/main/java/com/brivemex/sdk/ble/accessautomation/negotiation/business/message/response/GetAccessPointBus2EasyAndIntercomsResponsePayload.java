/*
 * Response carrying, for one access point, three byte lists and two motor encoder flags. It builds
 * on the access point index payload, so the body follows the header and the index byte. toBytes
 * and parse handle the fields in the same fixed order: securities, commands, intercoms, motor 1
 * flag, motor 2 flag.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;

import java.io.UnsupportedEncodingException;

public class GetAccessPointBus2EasyAndIntercomsResponsePayload extends AccessPointIdxResponsePayload {

    /**
     * Fields start as empty arrays and false, so a non-ACK parse leaves empty lists rather than
     * null; the full constructor can still store null if it is given null.
     */
    private byte[] bus2EasySecurities = new byte[0];
    private byte[] bus2EasyCommands = new byte[0];
    private byte[] intercoms = new byte[0];
    private boolean bus2EasyMotor1EncoderActive = false;
    private boolean bus2EasyMotor2EncoderActive = false;

    /**
     * Costruttore
     */
    GetAccessPointBus2EasyAndIntercomsResponsePayload() {
        super();
    }

    /**
     * Costruttore
     */
    public GetAccessPointBus2EasyAndIntercomsResponsePayload(int accessIdx, byte[] bus2EasySecurities, byte[] bus2EasyCommands,
                                                byte[] intercoms, boolean bus2EasyMotor1EncoderActive, boolean bus2EasyMotor2EncoderActive) {

        super(accessIdx);

        this.bus2EasySecurities = bus2EasySecurities;
        this.bus2EasyCommands = bus2EasyCommands;
        this.intercoms = intercoms;
        this.bus2EasyMotor1EncoderActive = bus2EasyMotor1EncoderActive;
        this.bus2EasyMotor2EncoderActive = bus2EasyMotor2EncoderActive;
    }

    public byte[] getBus2EasySecurities() {

        return bus2EasySecurities;
    }
    public byte[] getBus2EasyCommands() {

        return bus2EasyCommands;
    }

    public byte[] getIntercoms() {

        return intercoms;
    }

    public boolean isBus2EasyMotor1EncoderActive() {
        return bus2EasyMotor1EncoderActive;
    }

    public boolean isBus2EasyMotor2EncoderActive() {
        return bus2EasyMotor2EncoderActive;
    }

    @Override
    public byte[] toBytes() throws UnsupportedEncodingException {

        // header
        ByteArray data = new ByteArray(super.toBytes());

        // The three lists come first and the two flags last; moving any of these calls without
        // changing parse would shift every later field.
        data.addLengthAndData(bus2EasySecurities);
        data.addLengthAndData(bus2EasyCommands);
        data.addLengthAndData(intercoms);
        data.addBoolean(bus2EasyMotor1EncoderActive);
        data.addBoolean(bus2EasyMotor2EncoderActive);

        return data.toBytes();
    }

    @Override
    public void parse(ByteArrayReader data) {

        super.parse(data);

        // The index is parsed by the parent even for a non-ACK response; only the lists and flags
        // are skipped and keep their defaults.
        if (!isACK()) return;

        bus2EasySecurities = data.readLengthAndBytes();
        bus2EasyCommands = data.readLengthAndBytes();
        intercoms = data.readLengthAndBytes();
        bus2EasyMotor1EncoderActive = data.readBoolean();
        bus2EasyMotor2EncoderActive = data.readBoolean();
    }
}

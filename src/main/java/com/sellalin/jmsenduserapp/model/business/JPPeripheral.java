/*
 * Wraps a parking Bluetooth device, snapshotting its type, brand, installation code, dispenser
 * number, protocol and feature flags at construction. Instances come from create or from the
 * createFake factories. create rejects devices that are not parking devices or whose type or brand
 * is outside the accepted lists. The createFake factories set only type, brand, installation code
 * and dispenser number. Equality compares installation code, dispenser number, brand and type, not
 * the wrapped device.
 */
package com.sellalin.jmsenduserapp.model.business;

import com.brivemex.sdk.ble.common.device.JWBeacon;
import com.brivemex.sdk.ble.common.device.JWBleDevice;
import com.brivemex.sdk.ble.parking.device.JWParkingBeacon;
import com.brivemex.sdk.ble.parking.device.JWParkingBleDevice;

public class JPPeripheral {

    /**
     * Null for fake peripherals; the beacon is also null when the device reports no nearby beacon.
     */
    private JWParkingBleDevice device;
    private JWParkingBeacon beacon;

    private JWBleDevice.DeviceType deviceType;
    private JWBleDevice.Brand brand;
    private String installationCode;
    private int dispenserId;
    /**
     * Boxed, so fakes leave it null and callers must check it before unboxing.
     */
    private Integer protocolVersion;
    private boolean isAuthenticationSupported;
    private boolean isHostStatusSupported;
    private boolean isTransientBlockStatusActive;
    private boolean isSubscriptionBlockStatusActive;

    /**
     * Raw advertisement bytes of the nearby beacon at construction; stays null when there is no
     * beacon, and for fakes.
     */
    private byte[] scanRecord;

    private JPPeripheral() {
    }
    private JPPeripheral( JWParkingBleDevice device ) {
        this.device = device;
        // Assumes any nearby beacon of a parking device is a parking beacon; otherwise the cast
        // throws.
        this.beacon = (JWParkingBeacon) device.getBeaconNear();
        this.deviceType = device.getDeviceType();
        this.brand = device.getBrand();
        this.installationCode = device.getInstallationCode();
        this.dispenserId = device.getDispenserId();
        this.protocolVersion = device.getProtocolVersion();
        this.isAuthenticationSupported = device.isAuthenticationSupported();
        this.isHostStatusSupported = device.isHostStatusSupported();
        this.isTransientBlockStatusActive = device.isTransientBlockStatusActive();
        this.isSubscriptionBlockStatusActive = device.isSubscriptionBlockStatusActive();

        JWBeacon beaconInDevice = device.getBeaconNear();
        if( beaconInDevice != null )
            this.scanRecord =  beaconInDevice.getScanRecordBytes();

    }

    public JWParkingBleDevice getDevice() {
        return device;
    }

    public Integer getProtocolVersion(){
        return protocolVersion;
    }

    public JWBleDevice.DeviceType getDeviceType() {
        return deviceType;
    }

    public JWBleDevice.Brand getBrandType() {
        return brand;
    }

    public String getInstallationCode() {
        return installationCode;
    }

    public int getDispenserId() {
        return dispenserId;
    }

    public boolean isAuthenticationSupported() {
        return isAuthenticationSupported;
    }

    public boolean isHostStatusSupported() {
        return isHostStatusSupported;
    }

    public boolean isTransientBlockStatusActive() {
        return isTransientBlockStatusActive;
    }

    public boolean isSubscriptionBlockStatusActive() {
        return isSubscriptionBlockStatusActive;
    }
    /**
     * False when there is no beacon, so fakes and devices without a nearby beacon never report a
     * raw data channel.
     */
    public boolean isRawDataChannelSupported() {
        return beacon != null && beacon.isRawDataChannelSupported();
    }
    public byte[] getScanRecord()
    {
        return scanRecord;
    }

    @Override
    public boolean equals( Object o ) {

        // we check the dispenserId, the installationCode, the brandType and the deviceType

        if (o == this) return true;
        if( o == null ) return false;
        if( ! (o instanceof JPPeripheral) ) return false;
        JPPeripheral peripheral = (JPPeripheral) o;
        // Compares only identity fields, so two wrappers around different device objects with the
        // same code, dispenser, brand and type count as equal.
        if ( !peripheral.getInstallationCode().equals( this.getInstallationCode() ) ) return false;
        if ( peripheral.getDispenserId() != this.getDispenserId() ) return false;
        if ( !peripheral.getBrandType().equals( this.getBrandType()) ) return false;
        if ( !peripheral.getDeviceType().equals( this.getDeviceType() ) ) return false;

        return true;
    }

    /**
     * Returns true to reject; only entry, pass-by, payment, payment-and-exit and exit stations
     * pass.
     */
    private static boolean filterDeviceType( JWBleDevice.DeviceType deviceType ) {

        switch( deviceType )
        {
            case ENTRY:
            case PASS_BY_STATION:
            case PAYMENT_STATION:
            case PAYMENT_STATION_AND_EXIT:
            case EXIT:
                return false;
            default:
                return true;
        }
    }

    /**
     * Returns true to reject, like filterDeviceType; only the five listed brands pass.
     */
    private static boolean filterBrandType( JWBleDevice.Brand brandType ) {

        switch( brandType )
        {
            case PARQUBE:
            case ZEAG:
            case DATAPARK:
            case CTR:
            case HUB:
                return false;
            default:
                return true;
        }
    }

    /**
     * Apply filters to the {@link JWBleDevice} and return a {@link JPPeripheral}
     * if the peripheral pass the filters otherwise return null.
     * @param device The {@link JWBleDevice} to be filtered
     * @return The {@link JPPeripheral} if the peripheral pass the filters otherwise null
     */
    public static JPPeripheral create( JWBleDevice device ) {

        // Checked first so that the later cast to a parking device cannot fail.
        if( ! ( device instanceof JWParkingBleDevice ) ) return null ;

        // For example, an exit station of an accepted brand passes both filters; any other type or
        // brand yields null.
        if( filterDeviceType( device.getDeviceType() ) ) return null;
        if( filterBrandType( device.getBrand() ) ) return null;
        return new JPPeripheral( (JWParkingBleDevice) device );
    }


    /**
     * Creates a placeholder peripheral with no underlying device and dispenserId 1.
     */
    public static JPPeripheral createFake(){
        JPPeripheral fakePeripheral = new JPPeripheral();
        fakePeripheral.deviceType = JWBleDevice.DeviceType.ENTRY;
        fakePeripheral.brand = JWBleDevice.Brand.HUB;
        fakePeripheral.installationCode = "";
        fakePeripheral.dispenserId = 1;
        return fakePeripheral;
    }
    /**
     * Like the no-argument form, but with caller-chosen type and installation code; brand stays
     * HUB and dispenser stays 1.
     */
    public static JPPeripheral createFake(JWBleDevice.DeviceType deviceType, String installationCode){
        JPPeripheral fakePeripheral = new JPPeripheral();
        fakePeripheral.deviceType = deviceType;
        fakePeripheral.brand = JWBleDevice.Brand.HUB;
        fakePeripheral.installationCode = installationCode;
        fakePeripheral.dispenserId = 1;
        return fakePeripheral;
    }
}

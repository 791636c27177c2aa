/*
 * Stand-in for an access-automation controller (a Wi-Fi plug) on the Bluetooth side, for host runs
 * under Robolectric (see StandInPeripheral). Advertises as "SC" with manufacturer data
 * 0x0059, version 2, brand FAAC. It serves request, async response and push characteristics; a
 * request frame written on the request characteristic (code, type, length, payload: the plain
 * framing of an end-to-end plugin without encryption) is answered by notifying 0xFF (0x00 for a
 * frame it cannot read) and serving the response frame on the next read. It knows ADD_ME (enrols
 * the phone's uuidm), WHO_AM_I and GET_DEVICE_INFO; any request from a phone not enrolled is
 * answered NOT_AUTHORIZED, any other request NACK.
 */
package standin.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.UuidmRequestPayload;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.AddMeRequestPayload;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.AddMeResponsePayload;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.GetDeviceInfoResponsePayload;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.ResponseMessage;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.ResponsePayload;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.model.JWBLEDeviceInfo;
import com.brivemex.sdk.ble.common.device.JWBleDevice;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class StandInAccessController extends StandInPeripheral {

    private static final int MEASURED_POWER = -59;

    private final String serialNumber;
    private final byte[] publicKey = new byte[32];
    private final Map<String, byte[]> enrolled = new HashMap<>();

    private final BluetoothGattCharacteristic requestChar = addCharacteristic("6e400004-b5a3-f393-e0a9-e50e24dcca9e", BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    private final BluetoothGattCharacteristic asyncResponseChar = addCharacteristic("6e400005-b5a3-f393-e0a9-e50e24dcca9e", BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    private final BluetoothGattCharacteristic pushChar = addCharacteristic("6e400006-b5a3-f393-e0a9-e50e24dcca9e", BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY);

    public StandInAccessController(String mac, String serialNumber) {
        super(mac, "SC");
        this.serialNumber = serialNumber;
        new SecureRandom().nextBytes(publicKey);
    }

    @Override
    protected byte[] manufacturerData() {
        byte[] code = serialNumber.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x59);
        out.write(0x00);
        out.write(MEASURED_POWER);
        out.write(2); // protocol version: flags follow the code
        out.write(JWBleDevice.Brand.FAAC.getId());
        out.write(JWBleDevice.DeviceType.ACCESS_AUTOMATION_DEVICE_PLUG_WIFI.getId());
        out.write(code.length);
        out.write(code, 0, code.length);
        out.write(0); // flags
        return out.toByteArray();
    }

    @Override
    protected synchronized void onWrite(BluetoothGattCharacteristic c, byte[] value) {
        if (c != requestChar) {
            return;
        }
        byte[] response;
        try {
            RequestMessage<?> request = RequestMessage.parse(value);
            response = new ResponseMessage(request.getCode(), answer(request)).toBytes();
        } catch (Exception e) {
            notify(requestChar, new byte[]{ResponsePayload.Result.NACK.getId()});
            return;
        }
        serve(requestChar, response);
        notify(requestChar, new byte[]{ResponsePayload.Result.ACK.getId()});
    }

    private ResponsePayload answer(RequestMessage<?> request) {
        UuidmRequestPayload payload = request.getPayload();
        String uuidm = payload == null ? null : payload.getUuidm();
        switch (request.getCode()) {
            case ADD_ME:
                enrolled.put(uuidm, ((AddMeRequestPayload) payload).getPublicKey());
                return new AddMeResponsePayload(serialNumber, uuidm, publicKey);
            case WHO_AM_I:
                return new ResponsePayload(enrolled.containsKey(uuidm) ? ResponsePayload.Result.ACK : ResponsePayload.Result.NOT_AUTHORIZED);
            default:
                if (!enrolled.containsKey(uuidm)) {
                    return new ResponsePayload(ResponsePayload.Result.NOT_AUTHORIZED);
                }
                if (request.getCode() == Message.Code.GET_DEVICE_INFO) {
                    return new GetDeviceInfoResponsePayload(new JWBLEDeviceInfo(JWBleDevice.DeviceType.ACCESS_AUTOMATION_DEVICE_PLUG_WIFI,
                            JWBleDevice.Brand.FAAC, serialNumber, "1.0", "1", false));
                }
                return new ResponsePayload(ResponsePayload.Result.NACK);
        }
    }
}

/*
 * Encodes and decodes broker settings after the parent's fields as five length-prefixed strings,
 * with the port sent as text rather than as a number. toBytes and parse share one fixed field
 * order, so any change to one must be repeated in the other.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.UuidmRequestPayload;

import java.io.UnsupportedEncodingException;

public class ConfigureBrokerRequestPayload extends UuidmRequestPayload {

  /**
   * Holds the public URL given to the message constructor.
   */
  private String url;

  private String privateUrl;

  private String port;

  private String username;

  private String password;

  public ConfigureBrokerRequestPayload() {
    super();
  }

  ConfigureBrokerRequestPayload(final String url, final String privateUrl, final String port, final String username, final String password) {
    this.url = url;
    this.privateUrl = privateUrl;
    this.port = port;
    this.username = username;
    this.password = password;
  }

  public String getUrl() {
    return url;
  }

  public String getPort() {
    return port;
  }

  public String getUsername() {
    return username;
  }

  public String getPassword() {
    return password;
  }

  public String getPrivateUrl() {
    return privateUrl;
  }

  @Override
  public byte[] toBytes() throws UnsupportedEncodingException {
    final ByteArray byteArray = new ByteArray(super.toBytes());
    // The wire order is url, port, username, password, privateUrl, which differs from the
    // constructor order, where privateUrl comes second.
    byteArray.addLengthAndData(url);
    byteArray.addLengthAndData(port);
    byteArray.addLengthAndData(username);
    byteArray.addLengthAndData(password);
    byteArray.addLengthAndData(privateUrl);
    return byteArray.toBytes();
  }

  @Override
  public void parse(ByteArrayReader byteArrayReader) {
    super.parse(byteArrayReader);
    url = byteArrayReader.readLengthAndString();
    port = byteArrayReader.readLengthAndString();
    username = byteArrayReader.readLengthAndString();
    password = byteArrayReader.readLengthAndString();
    privateUrl = byteArrayReader.readLengthAndString();
  }
}

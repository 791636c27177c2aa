/*
 * Exposes a Binder interface for the background ticketing service that declares no calls of its
 * own beyond identifying itself. A service returns a Stub subclass when bound, and a client passes
 * the IBinder it receives to Stub.asInterface. When both sides share a process, asInterface hands
 * back the local object; otherwise it wraps the binder in a Proxy. The descriptor string ties
 * these together: the Stub registers under it, asInterface looks it up, and onTransact answers the
 * descriptor query with it. Default is an implementation with no binder behind it.
 */
package com.sellalin.jmsenduserapp.background;

public interface DigitalTicketingBackgroundServiceInterface extends android.os.IInterface {
    String DESCRIPTOR = "com.sellalin.jmsenduserapp.background.DigitalTicketingBackgroundServiceInterface";
/** Local-side IPC implementation stub class. */
    public abstract static class Stub extends android.os.Binder implements DigitalTicketingBackgroundServiceInterface {
        public Stub() {
            // Registering under DESCRIPTOR is what lets queryLocalInterface in asInterface find
            // this object in the same process instead of building a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }
/**
 * Cast an IBinder object into an DigitalTicketingBackgroundServiceInterface interface,
 * generating a proxy if needed.
 */
        public static DigitalTicketingBackgroundServiceInterface asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof DigitalTicketingBackgroundServiceInterface))) {
                return ((DigitalTicketingBackgroundServiceInterface) iin);
            }
            return new DigitalTicketingBackgroundServiceInterface.Stub.Proxy(obj);
        }
        
        @Override public android.os.IBinder asBinder() {
            return this;
        }
        
        /**
         * Only the descriptor query is handled here. Every other code goes to Binder.onTransact,
         * since the interface declares no calls.
         */
        @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }
        
        private static class Proxy implements DigitalTicketingBackgroundServiceInterface {
            /**
             * The remote binder is only returned from asBinder; nothing is sent through it because
             * the interface has no calls.
             */
            private android.os.IBinder mRemote;
            
            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }
            
            @Override public android.os.IBinder asBinder() {
                return mRemote;
            }
            
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
            
        }
        
    }
    
/** Default no-op implementation. */
    class Default implements DigitalTicketingBackgroundServiceInterface {
        
        /**
         * No binder backs this object, so there is nothing to send to another process.
         */
        @Override public android.os.IBinder asBinder() {
            return null;
        }
        
    }
    
}

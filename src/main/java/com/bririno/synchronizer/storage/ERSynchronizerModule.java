package com.bririno.synchronizer.storage;

import io.realm.annotations.RealmModule;

/**
 * The synchronizer's own Realm schema, kept apart from any schema of the app.
 */
@RealmModule(library = true, classes = {Record.class, RecordID.class})
public class ERSynchronizerModule {
}

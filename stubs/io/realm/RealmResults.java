// Stand-in for Realm's io.realm.RealmResults (Realm's native core can't load on the JVM): the objects
// a query found, as they were when it ran.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Realm's auto-updating results, this fixed list never reflects later writes or deletions.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final List<E> objects;

    RealmResults(List<E> objects) {
        this.objects = objects;
    }

    @Override
    public E get(int index) {
        return objects.get(index);
    }

    @Override
    public int size() {
        return objects.size();
    }

    public E first() {
        if (objects.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return objects.get(0);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(objects);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        List<E> sorted = new ArrayList<>(objects);
        sorted.sort((a, b) -> {
            for (int i = 0; i < fieldNames.length; i++) {
                int order = ((Comparable) RealmQuery.value(a, fieldNames[i])).compareTo(RealmQuery.value(b, fieldNames[i]));
                if (order != 0) {
                    return sortOrders[i] == Sort.ASCENDING ? order : -order;
                }
            }
            return 0;
        });
        return new RealmResults<>(sorted);
    }
}

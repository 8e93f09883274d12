package dev.util.collections;

import java.util.AbstractList;
import java.util.List;

/**
 * A list bound to a contained list: every read and change goes through to it.
 * @param <E> the type of the elements
 */
public class BoundList<E> extends AbstractList<E> {
	protected List<E> fList;

	/**
	 * @param list the contained list
	 */
	public BoundList(List<E> list) {
		fList = list;
	}

	/**
	 * @return the contained list
	 */
	public List<E> getContainedList() {
		return fList;
	}

	@Override
	public E get(int index) {
		return fList.get(index);
	}

	@Override
	public E set(int index, E element) {
		return fList.set(index, element);
	}

	@Override
	public void add(int index, E element) {
		fList.add(index, element);
	}

	@Override
	public E remove(int index) {
		return fList.remove(index);
	}

	@Override
	public int size() {
		return fList.size();
	}
}

/*
 * Provides a last-in, first-out stack over a LinkedList: push appends to the tail and pop removes
 * from the tail, and each push and pop is logged.
 */
package cn.com.valsavel.utils;

import com.pelnevo.common.utils.Logger;

import java.util.LinkedList;
import java.util.List;

public class StackList<T> {
    public final static String TAG="stackList";
    LinkedList<T> linkList=new LinkedList <T>();

    /**
     * 朝尾部添加一个元素
     */
    public void push(T t){
        linkList.addLast(t);
        Logger.printE(TAG,"push===="+t);
    }

    public boolean isEmpty(){
        return linkList.isEmpty();
    }
    public void clear(){
        linkList.clear();
    }

    /**
     * 获取并删除尾部元素
     */
    public T pop(){
        // An empty stack yields null instead of the NoSuchElementException that removeLast would
        // throw.
        if(!linkList.isEmpty()){
            T  element=linkList.removeLast();
            Logger.printI(TAG,"pop===="+element);
            return element;
        }else {
            return  null;
        }
    }

    /**
     * 获取元素个数
     */
    public int  getSize(){
        return linkList.size();
    }

    /**
     * 获取所有的元素
     */
    public List<T> toList(){
        // Returns the backing list itself, oldest element first, so changes made through it alter
        // the stack.
        return linkList;
    }
}

/*
 * A 3x3 float matrix stored row-major in a nine-entry array, with copy-in, copy-out, in-place
 * multiplication and an inverse. The inverse reads only the two diagonal scales and the two
 * translations.
 */
package com.dm.dsh.utils;

public class Matrix3 {
	
	/**
	 * Row-major layout: indices 0..2 are the first row and 6..8 the last, as the products in
	 * multiply show.
	 */
	private float[] data = new float[9];
	
	public Matrix3() {
	}

	public Matrix3(float[] values) {
		this();
		setValues(values);
	}

	/**
	 * Copies values.length entries. Fewer than nine leave the remaining entries unchanged, and
	 * more than nine throw ArrayIndexOutOfBoundsException.
	 */
	public void setValues(float[] values) {
		for (int i=0,len=values.length; i<len; i++) {
			data[i] = values[i];
		}
	}
	
	/**
	 * Returns a fresh array, so writes to it never reach this matrix.
	 */
	public float[] getValues() {
		float[] values = new float[9];
		System.arraycopy(data, 0, values, 0, 9);
		return values;
	}
	
	public Matrix3 copy() {
		return new Matrix3(getValues());
	}
	
	/**
	 * Sets this = this × m, with this on the left. Both operands are snapshotted first, so writing
	 * data cannot feed back into later products, even when m is this.
	 */
	public void multiply(Matrix3 m) {
		float[] values = this.copy().getValues();
		float[] mValues = m.copy().getValues();
		
		data[0] = values[0] * mValues[0] + values[1] * mValues[3] + values[2] * mValues[6];
		data[1] = values[0] * mValues[1] + values[1] * mValues[4] + values[2] * mValues[7];
		data[2] = values[0] * mValues[2] + values[1] * mValues[5] + values[2] * mValues[8];
		data[3] = values[3] * mValues[0] + values[4] * mValues[3] + values[5] * mValues[6];
		data[4] = values[3] * mValues[1] + values[4] * mValues[4] + values[5] * mValues[7];
		data[5] = values[3] * mValues[2] + values[4] * mValues[5] + values[5] * mValues[8];
		data[6] = values[6] * mValues[0] + values[7] * mValues[3] + values[8] * mValues[6];
		data[7] = values[6] * mValues[1] + values[7] * mValues[4] + values[8] * mValues[7];
		data[8] = values[6] * mValues[2] + values[7] * mValues[5] + values[8] * mValues[8];
	}

	/**
	 * Computes the inverse of [sx 0 tx; 0 sy ty; 0 0 1]. Example: sx=2 and tx=10 give 0.5 and -5.
	 * A zero scale yields infinities.
	 */
	public Matrix3 inverseMatrix() {
		float[] values = this.copy().getValues();

		float m00 = values[0];
		float m11 = values[4];

		values[0] = 1 / m00;
		values[1] = 0;
		values[2] = -1f * (data[2] / m00);
		values[3] = 0;
		values[4] = 1 / m11;
		values[5] = -1f * (data[5] / m11);
		values[6] = 0;
		values[7] = 0;
		values[8] = 1;

		return new Matrix3(values);
	}
	
	public void println() {
		System.out.println("data--->"+data[0]+"  "+data[1]+"  "+data[2]); 
		System.out.println("              "+data[3]+"  "+data[4]+"  "+data[5]); 
		System.out.println("              "+data[6]+"  "+data[7]+"  "+data[8]); 
	}

}

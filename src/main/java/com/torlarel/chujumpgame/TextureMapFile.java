/*
 * Parses an asset text file into a list of rectangles, each an X, Y, width and height read from
 * the numbers after the equals sign on each line. Values are counted across lines, so every four
 * numbers form one Map even when they are split between lines; GetSize and GetValue read the
 * results back.
 */
package com.torlarel.chujumpgame;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class TextureMapFile {

	public TextureMapFile(){
		mMapList = new ArrayList<Map>();
		NextValue = 0;
		mValueIndex = 0;
		mTextureIndex = 0;
	}
	
	/**
	 * One rectangle; AddValue fills it by position 0 to 3, and other positions are ignored.
	 */
	public class Map{
		int X;
		int Y;
		int Width;
		int Height;
		
		public Map(){
			X = 0; Y = 0; Width = 0; Height = 0;
		}
		public void AddValue(int pIndex, int pValue){
			if(pIndex == 0) X = pValue;
			if(pIndex == 1) Y = pValue;
			if(pIndex == 2) Width = pValue;
			if(pIndex == 3) Height = pValue;
		}
		
	}
	
	private ArrayList<Map> mMapList;
	/**
	 * mValueIndex keeps its position between lines and calls, so a new Map is started only when it
	 * returns to 0.
	 */
	private int NextValue, mValueIndex;
	private int mTextureIndex;
	
	public void ReadFile(Context pContext, String pFileName){
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(pContext.getAssets().open(pFileName), "UTF-8"));
			// trailing separator so the last value on a line gets parsed too
			String tempString = " ";
			String line;
			while ((line = reader.readLine()) != null) {
				line = line + tempString;
				for(int i=0; i<line.length(); i++){
					// Only the first '=' counts; scanning starts two characters on, skipping it
					// and the one character after it.
					if(line.charAt(i) == '='){
						ScanValues(i+2, line.length(), line);
						break;
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Each space ends a value, so numbers must be separated by exactly one space. For example,
	 * after the '=' the text "10 20 30 40 " yields X 10, Y 20, Width 30 and Height 40.
	 */
	private void ScanValues(int pCharStartValue, int pEndValue, String pString){
		int CharCurrentValue = pCharStartValue;
		for(int i=CharCurrentValue; i<pEndValue; i++){
			if(pString.charAt(i) == ' '){
				if(mValueIndex == 0) mMapList.add(new Map());
				Map map = mMapList.get(mMapList.size()-1);
				map.AddValue(mValueIndex, Integer.parseInt((String) pString.subSequence(CharCurrentValue, i)));
				mValueIndex += 1;
				if(mValueIndex > 3) mValueIndex = 0;
				CharCurrentValue = i+1;
			}
		}
	}
	
	public int GetSize(){
		return mMapList.size();
	}
	
	public Map GetValue(int pIndex){
		return mMapList.get(pIndex);
	}
	
	public void Clear(){
		mMapList.clear();
	}
	
}

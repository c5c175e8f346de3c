/*
 * Holds a static list of five menu entries, built by LoadModel, and finds an entry by its id.
 */
package bd.hadisfihristi;

import java.util.ArrayList;

public class Model {


	public static ArrayList<Items> Items;
	
	public static void LoadModel()
	{
	
			// Each call replaces the list with a new one, so calling LoadModel again does not
			// duplicate entries.
			Items	=	new java.util.ArrayList<Items>();
			
			Items.add(new Items(1,"hadis.PNG","Hadisler (Kütüb-i Sitte)"," 7300 Hadis-i Şerif"));
			Items.add(new Items(2,"islamibilgiler.PNG","Konularına göre Hadisler"," Fıkıh,İlmihal,Hac,Kurban,Hadis-i Şerifler,\nNamaz,İtikat,Kuran-ı Kerim..."));
			Items.add(new Items(3,"muhammed.PNG","Hz.Muhammed S.A.V"," Kainatın Efendisi Hz.Muhammed S.A.V \nhayatına dair birçok şey..."));
			Items.add(new Items(4,"sahabe.PNG","Sahabe-i Kiram"," Hz.Muhammed S.A.V ikliminde yetişen \ngüzide insanlar..."));
			Items.add(new Items(5,"hakkinda.PNG","Uygulama Hakkında"," Uygulama hakkındaki bilgileri ve \niletikim bilgilerimizi bulabilirsiniz."));
				
		
	}
	
	/**
	 * Linear scan that returns the first entry whose Id matches, or null if none does. For
	 * example, GetbyId(3) yields the muhammed.PNG entry and GetbyId(9) yields null. LoadModel must
	 * run first, because the loop throws while Items is still null.
	 */
	public static Items GetbyId(int id)
	{
		Items item = null;
		for (Items s : Items) {
			if (s.Id == id) {
				item = s;
				break;
			}
		}
		return item;
	}
	
}

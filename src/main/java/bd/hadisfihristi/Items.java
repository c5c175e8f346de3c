/*
 * Plain record for one menu entry: a numeric id, an icon file name, a heading and a description.
 */
package bd.hadisfihristi;

public class Items{
	public int Id;
	public String Icon;
	public String Baslik;
	public String Icerik;
				
	public Items(int id,String icon,String baslik,String icerik)
	{
		Id = id;
		Icon =icon;
		Baslik=baslik;
		Icerik=icerik;
	}
}

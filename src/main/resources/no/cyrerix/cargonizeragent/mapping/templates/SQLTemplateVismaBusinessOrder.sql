SELECT o.OrderNo, c.CountryCode, c.CustomerNo, c.Name, c.PostCode, c.City, c.Address2, c.Address1,
 '', '', '', '', '', '', '', '', c.Email, c.Mobile, '', c.Phone, '', c.ContactPerson,
 o.TransportAgreement, o.NumberOfParcels, o.Weight, '', o.Volume, '', o.GoodsDescription
FROM Orders o JOIN Customers c ON c.CustomerNo = o.CustomerNo
WHERE o.OrderNo = ?
